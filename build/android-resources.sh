#!/usr/bin/env bash
# 构建步骤（Maven generate-sources 调用）：解压 AAR 的类到 target/classes（测试用的到 target/test-classes），
# 把 AAR 资源改写成 aapt 1 能读的形式，用 aapt 编译应用资源与库资源到 target/resources.ap_，
# 生成库的 R 类（应用自己提交的 R.java 保留），并写 Robolectric 的 test_config.properties。
set -euo pipefail
FRAMEWORK_RES=$1
T=$PWD/target
rm -rf "$T/aar-x" "$T/aar-res"
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

unpack() { # $1 = aar, $2 = 类输出目录
  local x=$T/aar-x/$(basename "$1" .aar)
  mkdir -p "$x"
  unzip -qo "$1" -d "$x"
  for j in "$x"/classes.jar "$x"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -x 'META-INF/*' -d "$2"
  done
  return 0
}

for a in "$T"/aar/test/*.aar; do unpack "$a" "$T/test-classes"; done

res_args=() packages=()
for a in "$T"/aar/main/*.aar; do
  unpack "$a" "$T/classes"
  x=$T/aar-x/$(basename "$a" .aar)
  if [ -s "$x/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)")
  fi
  [ -d "$x/res" ] || continue
  r=$T/aar-res/$(basename "$a" .aar)
  mkdir -p "$r" && cp -r "$x/res/." "$r/"
  # aapt 1 不认识 API 29 以上的限定目录
  find "$r" -maxdepth 1 -type d -regex '.*-v\([3-9][0-9]\|[0-9][0-9][0-9]\).*' -exec rm -rf {} +
  find "$r" -path '*/values*/*.xml' -exec perl -0pi -e '
    s{<id name="([^"]*)"\s*/>}{<item type="id" name="$1"/>}g;
    s{<dimen name="([^"]*)">([^<]*%)</dimen>}{<item name="$1" type="dimen">$2</item>}g;
    s{(<declare-styleable.*?</declare-styleable>)}{ (my $s = $1) =~ s/(<attr name="android:[^"]*")\s+format="[^"]*"/$1/g;
      $s =~ s/<attr format="[^"]*"\s+(name="android:)/<attr $1/g; $s }gse;
  ' {} +
  find "$r" -name '*.xml' -not -path '*/values*/*' -exec perl -pi -e 's/="\@id\//="\@+id\//g' {} +
  res_args+=(-S "$r")
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK_RES" \
  -S src/main/res "${res_args[@]}" \
  --extra-packages "$extra" \
  -J "$T/generated-sources/r" --output-text-symbols "$T" -F "$T/resources.ap_"

# 提交的 R.java 保留原有 id
rm -f "$T/generated-sources/r/cn/com/bravevik/opc/R.java" "$T/generated-sources/r/org/syririx/baselib/R.java"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=cn.com.bravevik.opc
EOF
